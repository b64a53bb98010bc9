package com.sj4399.mcpetool.app.ui.web;

/**
 * @desc 普通页面的web的Activity
 */
public class NormalWebActivity extends BaseWebActivity {

}
