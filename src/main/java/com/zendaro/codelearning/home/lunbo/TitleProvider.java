package com.zendaro.codelearning.home.lunbo;

/**
 * Supplies the indicator label for the page at a given position.
 */
public interface TitleProvider {
	/**
	 * @param position
	 * @return title for indicator
	 */
	public String getTitle(int position);
}
