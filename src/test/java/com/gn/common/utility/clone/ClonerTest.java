package com.gn.common.utility.clone;

import org.junit.Test;

/**
 * Holds a single cloning test whose body is empty, so running it only checks that the class loads.
 */
public class ClonerTest {

	@Test
	public void testCloneCloneInterfaceOfQ() throws InstantiationException, IllegalAccessException {
	}

}
