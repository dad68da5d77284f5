/*
 * Checks that cloning a random UUID gives a distinct object with an equal value.
 */
package com.gn.common.utility;

import java.util.UUID;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class UUIDClonerTest {
  @Before
  public void setUp() throws Exception {
  }

  @Test
  public void testCloneUUID() {
    UUID original = UUID.randomUUID();
    UUID clone = UUIDCloner.clone(original);

    // Reference inequality proves a new object; equals proves identical bits.
    Assert.assertTrue(original != clone);
    Assert.assertTrue(original.equals(clone));
  }
}
