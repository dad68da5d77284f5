package com.gn.common.control.console.argument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.parser.BatchParser;

import java.util.ArrayList;

import org.junit.Test;

public class DefinitionTest {

	enum Color { RED, GREEN }

	/** A command "--copy:<file>" (short "-c") with a colour and a count. */
	static class CopyDefinition extends Definition {
		@Override
		protected void initDefinition() {
			StringArgument copy = new StringArgument();
			copy.setName("copy");
			copy.setIsCommand(true);
			copy.setShortCommandName("c");
			getDefinitionList().add(copy);

			// The order of the adds sets the list indexes, so count is index 2.
			EnumArgument<Color> color = new EnumArgument<Color>(Color.class);
			color.setName("color");
			getDefinitionList().add(color);

			NumberArgument count = new NumberArgument();
			count.setName("count");
			getDefinitionList().add(count);
		}
	}

	/**
	 * Returns the first argument with that name.
	 */
	private static Argument<?, ?> find(ArrayList<Argument> arguments, String name) {
		for (Argument<?, ?> argument : arguments) {
			if (argument.getName().equals(name)) {
				return argument;
			}
		}
		throw new AssertionError("no argument " + name);
	}

	@Test
	public void batchParserConvertsAndDefinitionValidates() {
		BatchParser parser = new BatchParser();
		parser.setArgumentDefinition(new CopyDefinition());
		// the enum value is typed in lower case, as EnumSyntax demands
		ArrayList<Argument> arguments = parser.parse(new String[] { "--copy:a.txt", "color:green", "count:3" });
		assertEquals("a.txt", find(arguments, "copy").getValue());
		assertTrue(find(arguments, "copy").isCommand());
		assertEquals(Color.GREEN, find(arguments, "color").getValue());
		// The number comes back as a Long, so the expected value must be 3L; an int 3 would not be
		// equal.
		assertEquals(3L, find(arguments, "count").getValue());

		// Validation passes by returning; a failure throws SyntaxException.
		new CopyDefinition().validate(new String[] { "--copy:b.txt", "color:red", "count:7" });
		// an optional last argument may be left out
		CopyDefinition optionalCount = new CopyDefinition();
		optionalCount.getDefinitionList().get(2).setOptional(true);
		optionalCount.validate(new String[] { "--copy:b.txt", "color:red" });
		// validating leaves the definitions as they were: the short form, then the long one
		CopyDefinition definition = new CopyDefinition();
		definition.validate(new String[] { "-c:a.txt", "color:red", "count:7" });
		parser.setArgumentDefinition(definition);
		// b.txt rather than a.txt shows that the value comes from this parse and not from the one
		// before.
		assertEquals("b.txt", find(parser.parse(new String[] { "--copy:b.txt", "color:red", "count:7" }), "copy").getValue());

		try {
			// a value that is no number
			parser.parse(new String[] { "--copy:a.txt", "color:red", "count:many" });
			// This line is reached only if nothing was thrown, and an AssertionError is no
			// SyntaxException, so it escapes the catch.
			throw new AssertionError("a wrong value must be refused");
		} catch (SyntaxException expected) {
		}
		try {
			// no command argument at all
			new CopyDefinition().validate(new String[] { "copy:b.txt", "color:red", "count:7" });
			throw new AssertionError("a missing command must be refused");
		} catch (SyntaxException expected) {
		}
	}
}
