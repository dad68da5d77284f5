package com.gn.common.control.console.command;

/**
 * The result of an executed {@link Command}.
 */
public class CommandResult
{
}
