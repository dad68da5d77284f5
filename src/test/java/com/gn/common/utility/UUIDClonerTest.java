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
    UUID clone1 = UUID.randomUUID();
    UUID clone2 = UUIDCloner.clone(clone1);

    // Reference inequality proves a new instance was created, while equals proves the value is the
    // same.
    Assert.assertTrue(clone1 != clone2);
    Assert.assertTrue(clone1.equals(clone2));
  }
}
