package com.dalvafen.http.pojo.user;

/**
 * An account remembered on the phone for the login screen's list. Equal by name.
 */
public class UsualLoginUserInfo {

    private String name;
    private String password;

    public UsualLoginUserInfo(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UsualLoginUserInfo && name != null && name.equals(((UsualLoginUserInfo) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
