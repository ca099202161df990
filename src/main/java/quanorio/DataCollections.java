/*
 * Static registry of DataHandler instances keyed by name in a TreeMap, so getAllHandlers iterates
 * in ascending key order.
 */
package quanorio;

import java.util.Collection;
import java.util.TreeMap;

public class DataCollections {

    private static TreeMap<String, DataHandler> handlers = new TreeMap<>();


    public static void register(DataHandler dataHandler, String key){
        // Registering under an existing key replaces the earlier handler.
        handlers.put(key, dataHandler);
    }

    public static DataHandler getHandler(String key){
        // Returns null when nothing is registered under the key.
        return handlers.get(key);
    }

    public static Collection<DataHandler> getAllHandlers(){
        return handlers.values();
    }

}
