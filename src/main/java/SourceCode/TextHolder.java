/*
 * Holds a single mutable public string and adds no behaviour.
 */
package SourceCode;

public final class TextHolder 
{
	public String text;
}
