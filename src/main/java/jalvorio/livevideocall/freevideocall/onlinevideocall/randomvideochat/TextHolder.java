package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

/**
 * One item of the video list; BetweenActivity only constructs it.
 */
public class TextHolder {
}
