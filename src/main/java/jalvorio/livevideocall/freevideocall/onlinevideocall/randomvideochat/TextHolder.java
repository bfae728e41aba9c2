package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

/**
 * One item of the video list; BetweenActivity holds a list of them that nothing fills.
 */
public class TextHolder {
}
