/*
 * Lets Hawk store values as JSON through a Jackson mapper with default settings, which differs
 * from the field-visibility mapper used in RestClient.
 */
package fr.zenberel.modules.common.userpreference;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.orhanobut.hawk.Parser;

import java.lang.reflect.Type;

/** Hawk's parser on Jackson. */
public class HawkJacksonParser implements Parser {

    private final ObjectMapper mapper = new ObjectMapper();

    @Override
    public <T> T fromJson(String content, Type type) throws Exception {
        // Turning the reflective Type into a Jackson type keeps its generic arguments, so a stored
        // list of objects reads back with its element type.
        return mapper.readValue(content, mapper.getTypeFactory().constructType(type));
    }

    @Override
    public String toJson(Object body) {
        try {
            return mapper.writeValueAsString(body);
        } catch (Exception e) {
            // Hawk's toJson declares no checked exception, so Jackson's exception is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }
    }
}
