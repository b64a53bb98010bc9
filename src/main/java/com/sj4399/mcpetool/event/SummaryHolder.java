/*
 * Carries one public summary string, assigned by the constructor and reassignable.
 */
package com.sj4399.mcpetool.event;

public class SummaryHolder {
    public String summary;

    public SummaryHolder(String summary) {
        this.summary = summary;
    }
}
