package quanorio;

import java.util.HashMap;
import java.util.Map;

class TextualComponentComplexTextTypeComponentClosure extends HashMap<String, Object> {
   final TextualComponent.ComplexTextTypeComponent owner;
   private static final String[] decodedStrings;

   TextualComponentComplexTextTypeComponentClosure(TextualComponent.ComplexTextTypeComponent component) {
      boolean toggle = TextualComponent.toggle;
      this.owner = component;
      this.put(decodedStrings[1], this.owner.getKey());

      for (Map.Entry entry : this.owner.getValues().entrySet()) {
         this.put(decodedStrings[0] + (String) entry.getKey(), entry.getValue());
         if (toggle) {
            break;
         }
      }
   }

   // Decodes the obfuscated string table.
   static {
      String[] decoded = new String[2];
      int index = 0;
      String encoded = "\0061>0\012N\003\0335+";
      int length = encoded.length();
      char chunkLength = '\u0006';
      int position = -1;

      outer:
      while (true) {
         position++;
         char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
         int charCount = chars.length;
         int cursor = 0;
         int limit = charCount;
         char[] buffer = chars;
         int state;
         if (charCount <= 1) {
            state = 0;
         } else {
            state = 1;
         }

         while (true) {
            if (state == 0) {
               char[] target = buffer;
               int slot = cursor;

               while (true) {
                  char current = target[slot];
                  int key;
                  switch (cursor % 7) {
                  case 0:
                     key = 112;
                     break;
                  case 1:
                     key = 80;
                     break;
                  case 2:
                     key = 82;
                     break;
                  case 3:
                     key = 69;
                     break;
                  case 4:
                     key = 111;
                     break;
                  case 5:
                     key = 96;
                     break;
                  default:
                     key = 46;
                     break;
                  }

                  target[slot] = (char) (current ^ key);
                  cursor++;
                  if (limit != 0) {
                     break;
                  }

                  target = buffer;
                  slot = limit;
               }

               state = 1;
               continue;
            }

            if (limit <= cursor) {
               String value = new String(buffer).intern();
               decoded[index++] = value;
               if ((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  break;
               }

               decodedStrings = decoded;
               break outer;
            }

            state = 0;
         }
      }
   }
}
