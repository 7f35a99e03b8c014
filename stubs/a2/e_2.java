// Stand-in for the socket client's Socket: inert, never connects anywhere.
package a2;

public class e_2 {
}
