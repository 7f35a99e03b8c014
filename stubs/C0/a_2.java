// Stand-in for Play Billing's consume/acknowledge parameters: the purchase token.
package C0;

public class a_2 {
	public String a;
}
