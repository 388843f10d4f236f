/*
 * Reads every static ID in R's nested classes by reflection and fails on a wrong top byte, a type
 * byte shared or mixed, a repeated ID, or a class count other than eight.
 */
package com.lorbelix.geography103833;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/** Checks the rule that callers of {@link R} rest on: IDs of the form 0x7fTTEEEE, one type byte a type. */
public class RTest {

    @Test
    public void eachTypeHasItsOwnTypeByteAndNoIdRepeats() throws IllegalAccessException {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte: 0x7f030012 gives 0x03.
                    typeByte = (id >>> 16) & 0xff;
                    // put returns the class that claimed this byte earlier, so non-null means
                    // sharing.
                    assertNull(name + " shares its type byte", typeOfByte.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " type byte", typeByte.intValue(), (id >>> 16) & 0xff);
                assertTrue(name + " repeats an ID", ids.add(id));
            }
        }
        // Classes without fields add no entry, so only field-bearing ones count.
        assertEquals(8, typeOfByte.size());
    }
}
