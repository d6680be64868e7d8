// Stand-in for the game framework's listener of account changes that a channel starts.
package prj.chameleon.channelapi;

public interface IAccountActionListener {
	void onAccountLogout();
}
