package quanorio;

import java.util.Map;

public abstract class TextualComponent {

    public static boolean flag;
    public static boolean toggle;

    public abstract String getKey();

    static final class ComplexTextTypeComponent extends TextualComponent {

        private final String key;
        private final Map<String, String> values;

        public ComplexTextTypeComponent(String key, Map<String, String> values) {
            this.key = key;
            this.values = values;
        }

        @Override
        public String getKey() {
            return key;
        }

        public Map<String, String> getValues() {
            return values;
        }
    }
}
