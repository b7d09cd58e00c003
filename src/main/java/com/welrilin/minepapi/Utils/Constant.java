package com.welrilin.minepapi.Utils;

/**
 * App-wide constants: the backend base URL and the one SharedPreferences file with its e-mail key.
 */
public class Constant {

    /**
     * Base URL of the PHP backend. Callers append the script name directly ("login.php"), so the
     * value always ends with exactly one '/'. It is read once, when this class is first loaded, from
     * the system property "minepapi.server"; by default it is the local backend replacement.
     */
    public static final String SERVER_IP = System.getProperty("minepapi.server", "http://127.0.0.1:18080/").replaceFirst("/*$", "/");

    /**
     * Name of the app's only SharedPreferences file. Logout clears the whole file.
     */
    public static final String MY_DATA_PREFERENCE = "MinePapiData";

    /**
     * Key of the logged-in user's e-mail in MY_DATA_PREFERENCE. An empty value means logged out.
     */
    public static final String EMAIL = "Email";
}
