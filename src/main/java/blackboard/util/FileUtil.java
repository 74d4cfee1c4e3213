package blackboard.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil
	{
	/**
	 * @return the text of the file, read as ASCII
	 */
	public static String convertFileToAscii(File file)
	throws IOException
		{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
		}
	}
