/*
 * Holds a text as a list of sentences, each sentence a list of already normalized words.
 * Constructors store the given lists as passed, without copying, and getters return those same
 * lists, so a caller's later changes to them show through here.
 */
package ru.zentario.asu.nlp.classification.rubrix;

import java.util.List;

/**
 * Нормализованный текст
 */
public class NormalizedText {

    //Разделитель предложений
    public static final String sentenceSeparator = ".";

    //Нормализованные предложения текста (в виде списка слов)
    private List<NormalizedSentence> normalizedSentences;

    public NormalizedText(List<NormalizedSentence> normalizedSentences) {
        this.normalizedSentences = normalizedSentences;
    }

    public List<NormalizedSentence> getNormalizedSentences() {
        return normalizedSentences;
    }

    /**
     * Нормализованное предложение
     */
    public static class NormalizedSentence {

        //Разделитель слов
        public static final String wordSeparator = " ";

        //Нормализованные слова предложения
        private List<String> normalizedWords;

        public NormalizedSentence(List<String> normalizedWords) {
            this.normalizedWords = normalizedWords;
        }

        public List<String> getNormalizedWords() {
            return normalizedWords;
        }

        public String toString() {
            return normalizedWords.toString();
        }
    }

    /**
     * Prints the nested lists directly, so two sentences come out as [[A, B], [C]] rather than
     * joined with the separator constants.
     */
    public String toString() {
        return normalizedSentences.toString();
    }
}
