package ru.zentario.asu.nlp.classification.tokenization;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Лексический и синтаксический анализ текста
 */
public class Tokenization {

    //Регулярное выражение для кириллицы
    private static final String CYRILLIC_WORD_REGEXP = "[А-Я]+[-]?[А-Я]+";

    //Символы разбиения текста на предложения
    private static final String SENTENCE_SPLIT_SYMBOLS = "?!.";

    private Tokenization() {
        throw new UnsupportedOperationException();
    }

    /**
     * Получение слов каждого предложения
     * @return текст, разбитый на предложения, которые, в свою очередь, разбиты на слова.
     * Слова в предложениях сохраняют исходную последовательность
     */
    public static List<List<String>> getWordsForSentences(String text) {
        List<List<String>> result = new ArrayList<List<String>>();
        // Upper-casing must come before word matching, since the pattern has no lower-case
        // letters.
        String normalizedText = normalizeText(text);
        List<String> sentences = getSentences(normalizedText);
        for (String sentence : sentences) {
            List<String> words = getRussianWords(sentence);
            // Sentences with no Cyrillic words are skipped, so the result may be shorter than the
            // sentence count or empty.
            if (words.size() != 0) {
                result.add(words);
            }
        }
        return result;
    }

    /**
     * Нормализация текта
     * @param text исходный текст в кодировке системы
     * @return нормализованный текст
     */
    protected static String normalizeText(String text) {
        String result = text.toUpperCase().trim();
        // Ё lies outside the range А-Я, so it is replaced to keep such words whole.
        result = result.replaceAll("Ё", "Е");
        return result;
    }

    /**
     * Получение предложений входного текста
     * @param text входной текст
     * @return предложения
     */
    protected static List<String> getSentences(String text) {
        List<String> result = new ArrayList<String>();
        // Each of ?, ! and . splits on its own, so "..." or "?!" yields no empty sentences, and
        // abbreviations with dots split a sentence.
        StringTokenizer tokenizer = new StringTokenizer(text, SENTENCE_SPLIT_SYMBOLS);
        while (tokenizer.hasMoreTokens()) {
            String sentence = tokenizer.nextToken().trim();
            if (sentence.length() != 0) {
                result.add(sentence);
            }
        }
        return result;
    }

    /**
     * Получение слов предложения
     * @param sentence входное предложение
     * @return слова в порядке следования
     */
    protected static List<String> getRussianWords(String sentence) {
        List<String> result = new ArrayList<String>();
        // Compiled on every call; the pattern is constant.
        Pattern cyrillicWordPattern = Pattern.compile(CYRILLIC_WORD_REGEXP);
        Matcher matcher = cyrillicWordPattern.matcher(sentence);
        while (matcher.find()) {
            result.add(sentence.substring(matcher.start(), matcher.end()));
        }
        return result;
    }
}
