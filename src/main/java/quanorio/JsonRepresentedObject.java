/*
 * Package-private contract for objects that serialize themselves by writing into a Gson
 * JsonWriter.
 */
package quanorio;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

interface JsonRepresentedObject
{
     void writeJson(JsonWriter jsonWriter) throws IOException;
}
