// Stand-in for an R8-renamed GMS API key used by app.rank.TaskRunnable's sign-in case 15 (nothing in the app builds it).
package y7;

public class a_2 {
}
