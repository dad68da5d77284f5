/*
 * Answer set in which each String in the list becomes one answer.
 */
package com.gn.common.control.console.userinput;

import java.util.List;

public class StringListAnswers extends ObjectAnswers
{
	public StringListAnswers(List<String> strings)
	{
		super(strings);
	}
}
