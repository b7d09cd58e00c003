/*
 * A two-field holder for a name and a username, with no JSON annotations.
 */
package com.welrilin.minepapi.Accessors;

public class Team {

    /**
     * Each Team instance holds its own name and username.
     */
    public String name, username;

    public Team() {
    }

    /**
     * Arguments arrive as (username, name), the reverse of the field declaration order, so callers
     * must pass the username first.
     */
    public Team(String username, String name) {
        this.username = username;
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
