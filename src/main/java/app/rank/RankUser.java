/*
 * Mutable row of a ranking list; the fragments' parsers number rank by list position, not from
 * JSON.
 */
package app.rank;

public class RankUser {

    public String headImageUrl;
    public String userName;
    public int rank;
    public double pomodoroTime;
    public int userType;

    public RankUser(){

    }
}
