package com.welrilin.minepapi.Accessors;

public class Team {

    /**
     * Static fields: every Team instance shares one name and username, and the last write wins.
     */
    public static String name, username;

    public Team() {
    }

    public Team(String username, String name) {
        Team.username = username;
        Team.name = name;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        Team.username = username;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        Team.name = name;
    }
}
