/*
 * Abstract keyed component with a nested subtype that adds a string-to-string value map.
 */
package quanorio;

import java.util.Map;

public abstract class TextualComponent {

    public static boolean flag;
    public static boolean toggle;

    public abstract String getKey();

    abstract static class ComplexTextTypeComponent extends TextualComponent {

        public abstract Map<String, String> getValues();
    }
}
