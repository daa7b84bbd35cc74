/*
 * Builds a password from random integers fetched over HTTP, one character per integer.
 * generatePassword fills a URL template with the length and code range, getNumbers reads and
 * checks one integer per response line, and getPasswordFromNumbers turns each code into a char. A
 * network, parse or range failure propagates as an exception, so no partial password is returned.
 */
package com.tallavan.wpa.simple;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SimplePasswordGenerator {

    public static void main(String[] args) throws IOException {
        String password = new SimplePasswordGenerator().generatePassword();
        System.out.println(password);
    }

    public String generatePassword() throws IOException {
        // Codes 33 to 126 are the printable ASCII characters without space, so every character of
        // the result is visible.
        int passwordLength = 63;
        int minCharacter = 33;
        int maxCharacter = 126;
        // The randnum.url system property can replace this template; format fills {0}, {1} and {2}
        // with count, minimum and maximum in that order.
        String unformattedUrlString = System.getProperty("randnum.url", "https://www.random.org/cgi-bin/randnum?num={0}&min={1}&max={2}&col=1");
        String formattedUrlString = MessageFormat.format(unformattedUrlString, passwordLength, minCharacter, maxCharacter);
        URL url = new URL(formattedUrlString);
        List<Integer> elements = getNumbers(passwordLength, url, minCharacter, maxCharacter);
        String password = getPasswordFromNumbers(elements);
        return password;
    }

    private List<Integer> getNumbers(int passwordLength, URL url, int minCharacter, int maxCharacter) throws IOException {
        BufferedReader in = new BufferedReader(
                new InputStreamReader(
                        url.openStream()));

        try {
            List<Integer> keyElements = new ArrayList<Integer>();
            String read;
            // Each line must hold one integer; a blank or non-numeric line makes parseInt throw
            // NumberFormatException.
            while ((read = in.readLine()) != null) {
                int value = Integer.parseInt(read);
                if (value < minCharacter || value > maxCharacter) {
                    StringBuilder message = new StringBuilder()
                            .append("Require numbers between [")
                            .append(minCharacter).append("] and [")
                            .append(maxCharacter).append("], not [")
                            .append(value).append("]");
                    throw new IllegalArgumentException(message.toString());
                }
                keyElements.add(value);
            }
            // Only a shortfall is rejected; extra lines are kept, so the password can be longer
            // than 63.
            if (keyElements.size() < passwordLength) {
                StringBuilder message = new StringBuilder()
                        .append("Require [")
                        .append(passwordLength).append("] numbers, not [")
                        .append(keyElements.size()).append("]");
                throw new IllegalArgumentException(message.toString());
            }
            return keyElements;
        } finally {
            // Closing in finally releases the stream even when a check throws.
            in.close();
        }
    }

    private String getPasswordFromNumbers(List<Integer> elements) {
        StringBuffer buffer = new StringBuffer();
        for (Integer element : elements) {
            // Each code becomes the char with that value, e.g. 65 gives 'A'.
            char character = (char) element.intValue();
            buffer.append(character);
        }
        String password = buffer.toString();
        return password;
    }
}
