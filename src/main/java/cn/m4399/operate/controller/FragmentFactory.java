package cn.m4399.operate.controller;

import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.RequestConfigFragment;

/**
 * Picks the first fragment for a schema: type 4 (offline) the network error page, any other
 * type the configuration request, which goes on to login (1) or registration (3).
 */
public class FragmentFactory {

    public BaseFragment create(Schema schema) {
        if (schema != null && schema.getType() == 4) {
            return new NetworkErrorFragment();
        }
        return new RequestConfigFragment();
    }
}
