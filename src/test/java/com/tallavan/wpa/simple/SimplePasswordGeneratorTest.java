/*
 * Tests that the generator reads numbers from the URL in the randnum.url system property and turns
 * them into a 63-character password, or refuses bad input with exact messages. Each case writes a
 * temp file, points the property at it, and the After hook clears the property so cases don't leak
 * into each other.
 */
package com.tallavan.wpa.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

public class SimplePasswordGeneratorTest {

    @After
    public void clearUrl() {
        System.clearProperty("randnum.url");
    }

    private String generateFrom(int count, int lastNumber) throws IOException {
        File numbers = File.createTempFile("randnum", ".txt");
        numbers.deleteOnExit();
        FileWriter writer = new FileWriter(numbers);
        // With count 63, the filler values run from 34 to 95, all inside the accepted range, so
        // only the last number decides refusal.
        for (int index = 1; index < count; index++) {
            writer.write((33 + index % 94) + "\n");
        }
        writer.write(lastNumber + "\n");
        writer.close();
        // toURI turns the temp path into a file: URL the generator can read.
        System.setProperty("randnum.url", numbers.toURI().toString());
        return new SimplePasswordGenerator().generatePassword();
    }

    private void assertRefused(int count, int lastNumber, String expectedMessage) throws IOException {
        try {
            generateFrom(count, lastNumber);
            fail("Expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            assertEquals(expectedMessage, expected.getMessage());
        }
    }

    @Test
    public void buildsPasswordFromSixtyThreeNumbers() throws IOException {
        StringBuilder expected = new StringBuilder();
        for (int index = 1; index < 63; index++) {
            expected.append((char) (33 + index % 94));
        }
        // Character 126 is '~', matching the last number passed below.
        expected.append('~');
        assertEquals(expected.toString(), generateFrom(63, 126));
    }

    @Test
    public void refusesNumbersOutOfRange() throws IOException {
        assertRefused(63, 127, "Require numbers between [33] and [126], not [127]");
        assertRefused(63, 32, "Require numbers between [33] and [126], not [32]");
    }

    @Test
    public void refusesTooFewNumbers() throws IOException {
        // 62 numbers is one short of the required 63.
        assertRefused(62, 126, "Require [63] numbers, not [62]");
    }
}
