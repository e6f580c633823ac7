package com.belnevex.hdb.activity.account;

/**
 * 设置登录密码：账号还没有密码，带着 old=upKey 打开，只填新密码（见 ResetPswActivity）
 */
public class SetPswActivity extends ResetPswActivity {
}
