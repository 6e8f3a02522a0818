package torrivel.com.pu;

/**
 * 只是为了触发apt生成代码
 */
public class DataBindingTriggerClass {
}
