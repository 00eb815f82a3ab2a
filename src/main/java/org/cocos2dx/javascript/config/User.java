/*
 * Holds one company code, set only in the constructor, which UserSingleton maps to a company name
 * and e-mail.
 */
package org.cocos2dx.javascript.config;

/**
 * 用户，带公司代码
 */
public class User {
    private String companyName;

    public User(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
