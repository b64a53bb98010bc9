/*
 * Lists three channel names in a growable ArrayList, so entries can be added or removed.
 */
package com.sj4399.mcpetool.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Channels {
    public static final List<String> CHANNELS = new ArrayList<>(Arrays.asList("huawei","google","oppo"));
}
