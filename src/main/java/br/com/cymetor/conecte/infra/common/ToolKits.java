/*
 * Gson deserializers that read dates and times from JSON strings. Both go through one helper that
 * parses with SimpleDateFormat in Locale.US and wraps a ParseException in a JsonParseException, so
 * Gson reports the bad value as a parse failure. The date pattern has no zone, so it is read in
 * the default time zone.
 */
package br.com.cymetor.conecte.infra.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToolKits {

    private static Date parse(JsonElement json, String pattern) {
        try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(pattern, Locale.US).parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parse(json, "yyyy-MM-dd'T'HH:mm:ss");
        }
    }

    public static class TimeDeserializer implements JsonDeserializer<Time> {
        @Override
        public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Only the time of day is kept. For example, "08:30:00" becomes 08:30 on 1 January
            // 1970 in local time.
            return new Time(parse(json, "HH:mm:ss").getTime());
        }
    }
}
