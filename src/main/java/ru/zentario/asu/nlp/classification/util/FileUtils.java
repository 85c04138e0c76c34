/*
 * Reads a text file of unknown encoding by decoding it with each charset in a fixed list in turn
 * and keeping the first result in which some line contains one of the Cyrillic probe letters.
 * readContent joins those lines back with the platform line separator. Open, read and close
 * failures are rethrown as RuntimeException.
 */
package ru.zentario.asu.nlp.classification.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Вспомогательные методы для работы с файлами
 */
public class FileUtils {

    //Символы для проверки правильности выбранной кодировки
    private static final String ALPHABET = "аб";

    //Кодировки, в которых могут быть представлены текст файлов
    private static final Charset[] CHARSETS = {
            Charset.defaultCharset(),
            Charset.forName("UTF-8"),
            Charset.forName("UTF-16"),
            Charset.forName("windows-1251")
    };

    //Разделитель строк в файлах
    private static final String NEWLINE = System.getProperty("line.separator");

    private FileUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Чтение контента файла в нужной кодировке
     * @param file файл
     */
    public static String readContent(File file) {
        StringBuilder result = new StringBuilder();
        List<String> lines = readLines(file);
        for (String line : lines) {
            // Every line, the last included, gets a trailing separator, so a two-line file "a",
            // "b" becomes "a\nb\n" where the separator is "\n".
            result.append(line).append(NEWLINE);
        }
        return result.toString();
    }

    /**
     * Чтение строк файла в нужной кодировке
     * @param file файл
     * @return строки
     */
    public static List<String> readLines(File file, Charset charset) {
        List<String> result = new ArrayList<String>();
        try {
            // Decoding through a Charset replaces malformed bytes instead of failing, so a wrong
            // charset still returns lines and only the probe-letter check in readLines(File)
            // rejects it.
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    result.add(line);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Covers both a missing or unreadable file from FileInputStream and a failure of close
            // in the finally block.
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Чтение строк файла в поддержанной кодировке
     * @param file файл
     * @return строки
     */
    public static List<String> readLines(File file) {
        // Charsets are tried in array order with the platform default first, so if the default
        // decoding already shows a probe letter it wins even when a later charset would also
        // match.
        for (Charset charset : CHARSETS) {
            List<String> lines = readLines(file, charset);
            // One matching line is enough to accept the whole decoding; the check lowercases each
            // line first, so uppercase Cyrillic letters count too.
            boolean correct = false;
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i) != null) {
                    boolean correctLine = false;
                    for (int j = 0; j < ALPHABET.length(); j++) {
                        if (lines.get(i).toLowerCase().contains(Character.valueOf(ALPHABET.charAt(j)).toString())) {
                            correctLine = true;
                            break;
                        }
                    }
                    if (correctLine) {
                        correct = true;
                        break;
                    }
                }
            }
            if (correct) {
                return lines;
            }
        }
        // Reached when no charset showed a probe letter, which includes empty files and files
        // without Cyrillic text; callers get the same empty list in all these cases.
        return new ArrayList<String>();
    }
}
