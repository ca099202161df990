package quanorio;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

interface JsonRepresentedObject
{
     void a(JsonWriter jsonWriter) throws IOException;
}
