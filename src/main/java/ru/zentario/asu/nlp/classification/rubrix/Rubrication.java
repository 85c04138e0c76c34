package ru.zentario.asu.nlp.classification.rubrix;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Рубрикация русскоязычного текста
 */
public class Rubrication {

    //Размер буфера чтения из сериализованного файла классифицирующих микрословарей
    private static final int DICTIONARY_READING_BUFFER_SIZE = 1024 * 1024;

    //Классифицирующие микрословари
    private static DictionaryPool classificationDicts;

    /**
     * Инициализация
     * @param dictsFileName файл десериализации классифицирующих микрословарей
     */
    public void initialize(String dictsFileName) {
        System.out.println("About to de-serialize classification micro dictionaries...");
        try {
            long timeBefore = System.currentTimeMillis();
            InputStream in = new BufferedInputStream(new
                    FileInputStream(dictsFileName), DICTIONARY_READING_BUFFER_SIZE);
            try {
                ObjectInputStream ois = new ObjectInputStream(in);
                // The dictionaries are held in a static field, so every Rubrication instance
                // shares the last file loaded here.
                classificationDicts = (DictionaryPool) ois.readObject();
            } finally {
                in.close();
            }
            System.out.println("De-serialization of classification micro dictionaries finished in " + (System.currentTimeMillis() - timeBefore) + " ms");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Определение рубрик входного текста
     * @param text текст, разбитый на предложения, разбитые на слова
     * @return рубрики текста с коэффициентами уверенности
     */
    public Map<Rubric, Double> getRubrics(List<List<String>> text) {
        // initialize must have been called first, or the model gets null dictionaries.
        RubrixModel model = new RubrixModel(getTextNGrams(text), classificationDicts);
        return model.getRubrics();
    }

    /**
     * @param text текст, разбитый на предложения, разбитые на слова
     * @return множество нграмм
     */
    private Map<Integer, Set<NGram>> getTextNGrams(List<List<String>> text) {
        Map<Integer, Set<NGram>> result = new HashMap<Integer, Set<NGram>>(); //одиграммы, биграммы, триграммы
        NormalizedText normalizedText = getNormalizedText(text);
        // Only sizes 1, 2 and 3 are built; the keys of this map must match the n of the dictionary
        // pools.
        for (int i = 1; i <= 3; i++) {
            result.put(i, getTextNGrams(i, normalizedText));
        }
        return result;
    }

    /**
     * @param text текст, разбитый на предложения, разбитые на слова
     * @return нормализованный текст
     */
    private NormalizedText getNormalizedText(List<List<String>> text) {
        List<NormalizedText.NormalizedSentence> sentences = new ArrayList<NormalizedText.NormalizedSentence>();
        // Words pass through unchanged; normalization is expected to have happened in
        // tokenization.
        for (List<String> sentence : text) {
            sentences.add(new NormalizedText.NormalizedSentence(sentence));
        }
        return new NormalizedText(sentences);
    }

    /**
     * @param n размер нграммы
     * @param text нормализованный текст
     * @return множество n-грамм текста
     */
    private Set<NGram> getTextNGrams(int n, NormalizedText text) {
        Set<NGram> result = new HashSet<NGram>();
        // N-grams are built per sentence, so none crosses a sentence boundary, and duplicates
        // across sentences merge in the set.
        for (NormalizedText.NormalizedSentence sentence : text.getNormalizedSentences()) {
            result.addAll(NGramBuilder.getNGrams(sentence.getNormalizedWords(), n));
        }
        return result;
    }
}
