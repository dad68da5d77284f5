/*
 * Answer set in which each Integer in the list becomes one answer.
 */
package com.gn.common.control.console.userinput;

import java.util.List;

public class IntegerListAnswers extends ObjectAnswers
{
	public IntegerListAnswers(List<Integer> integers)
	{
		super(integers);
	}
}
