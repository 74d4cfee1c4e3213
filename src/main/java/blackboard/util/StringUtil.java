package blackboard.util;

public class StringUtil
	{
	/**
	 * @return whether the string is null or ""
	 */
	public static boolean isEmpty(String s)
		{
		return s == null || s.length() == 0;
		}
	}
