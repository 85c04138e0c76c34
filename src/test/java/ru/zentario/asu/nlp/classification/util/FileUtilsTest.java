/*
 * Checks that FileUtils.readContent decodes a file written in the windows-1251 encoding.
 */
package ru.zentario.asu.nlp.classification.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void readsWindows1251File() throws IOException {
		File file = temp.newFile();
		Files.write(file.toPath(), "Запасы бокситов\nвелики".getBytes(Charset.forName("windows-1251")));

		String newline = System.getProperty("line.separator");
		// Every line, the last one too, ends with the platform line separator in place of the
		// original newline character.
		assertEquals("Запасы бокситов" + newline + "велики" + newline, FileUtils.readContent(file));
	}
}
