// Stand-in for a library provider interface that ServiceHelper implements (no member called).
package provision;

public interface InstanceProvider {
}
