package com.zalrerex.cloudlive.core.common.view.pop;

/**
 * The text settings of one of CommonPop's texts: the text params under the name CommonPop uses.
 */
public class ConfigText extends TextParams {
}
