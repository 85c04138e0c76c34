package ru.zentario.asu.nlp.classification.extractor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Вспомогательный класс для разбора файлов словарей формата
 * 
 * Слово stop Синоним1 Таб Синоним2
 */
public class DictionaryParser {
	private static final String KV_SEPARATOR = "stop";
	private static final String K_SEPARATOR = String.valueOf('\u0009');

	private DictionaryParser() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Читает и разбирает файл словаря
	 * 
	 * @param filename
	 *            - Путь к файлу микро-словаря
	 * @return Map, где ключи - нормализованные синонимы, а значения - нормализованные слова
	 */
	public static Map<String, String> parse(String filename) {
		List<String> lines = new ArrayList<String>();

		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					new FileInputStream(filename), Charset.forName("UTF-8")));

			try {
				String line = null;
				while ((line = in.readLine()) != null) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				in.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return parse(lines);
	}

	protected static Map<String, String> parse(List<String> lines) {

		Map<String, String> result = new LinkedHashMap<String, String>();

		for (String line : lines) {
			result.putAll(parseLine(line));
		}

		return result;
	}

	private static Map<String, String> parseLine(String line) {
		if (line.trim().length() == 0)
			return Collections.emptyMap();

		String[] keyValue = line.split(KV_SEPARATOR);

		if (keyValue.length != 2) {
			throw new RuntimeException("Wrong key-value in line: " + line);
		}

		String value = normalize(keyValue[0]);
		String[] keys = keyValue[1].split(K_SEPARATOR);

		if (keys.length == 0)
			return Collections.emptyMap();

		Map<String, String> result = new LinkedHashMap<String, String>();

		for (String key : keys) {
			key = normalize(key);
			if (key.length() != 0)
				result.put(key, value);
		}

		return result;
	}

	public static String normalize(String string) {
		String result = string.trim().toUpperCase();
		result = result.replaceAll("[\u0009]+", " ");
		result = result.replaceAll("[ ]+", " ");

		return result;
	}

}
