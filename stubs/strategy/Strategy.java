// Stand-in for androidx preference's SummaryProvider interface that ServiceHelper implements.
package strategy;

public interface Strategy {
	CharSequence getSummary(androidx.preference.Preference preference);
}
