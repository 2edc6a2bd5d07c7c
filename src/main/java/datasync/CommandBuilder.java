/*
 * Assembles a space-separated command header from a command word, a target and up to three
 * optional numbers, which DataSyncController fills through the setters before reading toString.
 */
package datasync;

class CommandBuilder {
	private String command = "";
	private String target = "";
	/**
	 * -999 marks a number as unset, so toString leaves it out; a number actually set to -999 is
	 * left out too.
	 */
	private int firstNum = -999;
	private int secondNum = -999;
	private int thirdNum = -999;

	public void setThirdNum(int thirdNum)
	{
		this.thirdNum = thirdNum;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public void setSecondNum(int secondNum)
	{
		this.secondNum = secondNum;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public void setFirstNum(int firstNum)
	{
		this.firstNum = firstNum;
	}

	@Override
	public String toString()
	{
		// Each part gets a trailing space: "language", "mtk_language", 1, 0, 5 give "language
		// mtk_language 1 0 5 ".
		StringBuilder builder = new StringBuilder();
		builder.append(this.command + " ");
		builder.append(this.target + " ");

		if (this.firstNum != -999) {
			builder.append(this.firstNum + " ");
		}
		if (this.secondNum != -999) {
			builder.append(this.secondNum + " ");
		}
		if (this.thirdNum != -999) {
			builder.append(this.thirdNum + " ");
		}

		return builder.toString();
	}
}
