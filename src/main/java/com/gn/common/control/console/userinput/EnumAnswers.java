/*
 * Answer set built from enum constants, either already wrapped or wrapped here one by one.
 */
package com.gn.common.control.console.userinput;

import com.gn.common.exception.ArgumentNullException;

public abstract class EnumAnswers extends Answers
{
	public EnumAnswers(EnumAnswer[] possibleAnswers)
	{
		super(possibleAnswers);
	}
	
	public EnumAnswers(Enum<?>[] possibleAnswers)
	{
		super(createPossibleAnswers(possibleAnswers));
	}
	
	/**
	 * This method is static because it has to run inside the super(...) argument, before the
	 * instance exists. The array keeps the order of the constants it was given.
	 */
	private static Answer[] createPossibleAnswers(Enum<?>[] possibleAnswers)
	{
		if (possibleAnswers == null)
		{
			throw new ArgumentNullException();
		}
		
		EnumAnswer[] answers = new EnumAnswer[possibleAnswers.length];
		for (int i = 0; i < possibleAnswers.length; i++)
		{
			answers[i] = new EnumAnswer(possibleAnswers[i]);
		}
		return answers;
	}
}
