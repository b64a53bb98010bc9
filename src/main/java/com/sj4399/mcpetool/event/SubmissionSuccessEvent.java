package com.sj4399.mcpetool.event;

/**
 * A resource submission was uploaded.
 */
public class SubmissionSuccessEvent {
}
