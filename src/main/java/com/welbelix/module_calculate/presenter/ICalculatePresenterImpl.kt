/*
 * Drives a calculator screen: every key click arrives in onClick, which edits a text buffer, a
 * stack of BigDecimal totals and an error flag, then updates the view through showResult and
 * setClearLabel. Digit, sign and point keys are gated by a nine-digit limit and pass through
 * updateDisplay, which trims a leading zero and shows a comma-grouped copy. Add folds the buffer
 * into the stack's total. Equal adds the buffer to that total and leaves the result in the buffer.
 * Divide switches into a state where operator keys show a stored text instead.
 */
package com.welbelix.module_calculate.presenter

import android.content.Context
import android.view.View

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.welbelix.module_calculate.R
import com.welbelix.module_calculate.common.Constants
import com.welbelix.module_calculate.contract.CalculateContract
import com.welbelix.module_calculate.model.ICalculateModelImpl

import java.math.BigDecimal
import java.util.Stack

class ICalculatePresenterImpl constructor(context: Context) :
    PresenterHelper<CalculateContract.ICalculateView,
            CalculateContract.ICalculateModel>(context),
    CalculateContract.ICalculatePresenter {
    private val tag = "ICalculatePresenterImpl"
    /**
     * Holds at most one running total on the shown paths: add pops one value and pushes one back,
     * and equal clears the stack.
     */
    private val operandStack = Stack<BigDecimal>()
    /**
     * Reads AC while the buffer is exactly "0" and C otherwise; it is recomputed only in
     * updateDisplay.
     */
    private var clearLabel = "AC"
    /**
     * Holds the raw typed text without commas. It is emptied after add, equal and error-state
     * presses, so it can be "" as well as "0".
     */
    private val inputBuffer = StringBuilder("0")//输入缓冲区
    /**
     * Set by the first divide press and cleared only by the AC key. While it is set, divide,
     * multiply, subtract, add and equal show the stored error text.
     */
    private var errorState = false
    //输入最多 9 位数字（不计小数点和负号），展示时加千分位，所以展示界面可能要比9 多
    //比如 123,456,789

    override fun initialize() {
        model = ICalculateModelImpl()
    }

    /**
     * Shows a comma-grouped copy through the view and returns sb untouched, so a caller that
     * appends the return value gets the plain digits. Only the part before the first dot is
     * grouped; the remaining pieces are appended after a single dot. Example: for "1234567.5" the
     * positions are 7, 4 and 1; 7 is skipped, which gives "1,234,567.5". For "-1234" the range
     * starts at 2, which gives "-1,234".
     */
    private fun formatThousands(sb: StringBuilder): StringBuilder {
        try {
            val splits = sb.split(".")
            val intStr = splits[0]
            val temp: StringBuilder = StringBuilder(intStr)
            val len = intStr.length
            if (len > 0) {
                //从右往左每三位插入逗号，开头的负号不计
                val startIndex = if (!intStr.startsWith("-")) 1 else 2
                (len downTo startIndex step 3).forEach {
                    if (it != len) {
                        temp.insert(it, ",")
                    }
                }
            }
            if (splits.size > 1) {
                temp.append(".")
                (1 until splits.size).forEach {
                    temp.append(splits[it])
                }
            }
            view?.showResult(temp.toString())
        } catch (e: Exception) {
        }
        return sb
    }

    /**
     * Counts every character other than '.' and '-'. For example, "-1234.5678" counts 8 and still
     * allows one more. Once the count reaches 9, the digit, sign and point keys are all refused.
     */
    private fun canInputDigit(): Boolean {
        //非特殊字符总长度
        var sum = 0
        if (inputBuffer.length > 0) {
            inputBuffer.forEach { char ->
                Logger2.log(tag, "char " + char)
                if (!((char == '.') || (char == '-'))) {
                    sum++
                }
            }
        }
        return sum < 9
    }

    /**
     * Removes one leading zero from an entry without a dot, so "07" becomes "7" and "-07" becomes
     * "-7". "0.5" keeps its zero because of the dot, and an empty or one-character buffer is left
     * alone. It then shows the grouped text and refreshes the clear label.
     */
    fun updateDisplay() {
        if (inputBuffer.length > 1) {
            if ((inputBuffer.startsWith("0") && !inputBuffer.contains("."))) {
                inputBuffer.delete(0, 1)
            } else if (inputBuffer.startsWith("-0") && inputBuffer.length > 2 && !inputBuffer.contains(".")) {
                inputBuffer.delete(1, 2)
            }
        }
        formatThousands(inputBuffer)
        clearLabel = if (inputBuffer.toString().equals("0")) "AC" else "C"
        view?.setClearLabel(clearLabel)
    }

    override fun onClick(v: View?) {
        // Resets the buffer to "0", so updateDisplay shows 0 and sets the label back to AC.
        if (v?.id == R.id.tvAC) {
            operandStack.clear()
            inputBuffer.clear()
            inputBuffer.append("0")
            updateDisplay()
            errorState = false
        } else if (v?.id == R.id.tvSymbol) {
            // Toggles a leading minus. "0" becomes "-0", which updateDisplay keeps because its
            // strip needs more than two characters.
            if (canInputDigit()) {
                if (inputBuffer.startsWith("-")) {
                    inputBuffer.delete(0, 1)
                } else {
                    inputBuffer.insert(0, "-")
                }
                updateDisplay()
            }

        } else if (v?.id == R.id.tvMarks) {

        } else if (v?.id == R.id.tvDivide) {
            // Only the first press changes state: it sets the flag and empties the buffer. Later
            // presses show the text read through PreferenceUtil under Constants.contentKey, with a
            // literal fallback.
            if (errorState) {
                val content = PreferenceUtil.getStringWithDefault(
                    context,
                    Constants.contentKey,
                    "错误"
                )
                view?.showResult(content)
                inputBuffer.clear()
            } else {
                errorState = true
                inputBuffer.clear()
            }
        } else if (v?.id == R.id.tvMuliply) {
            // Multiply and subtract act only in the error state, where they show the same stored
            // text and empty the buffer.
            if (errorState) {
                val content = PreferenceUtil.getStringWithDefault(
                    context,
                    Constants.contentKey,
                    "错误"
                )
                view?.showResult(content)
                inputBuffer.clear()
            }
        } else if (v?.id == R.id.tvSubtract) {
            if (errorState) {
                val content = PreferenceUtil.getStringWithDefault(
                    context,
                    Constants.contentKey,
                    "错误"
                )
                view?.showResult(content)
                inputBuffer.clear()
            }
        } else if (v?.id == R.id.tvAdd) {
            if (errorState) {
                val content = PreferenceUtil.getStringWithDefault(
                    context,
                    Constants.contentKey,
                    "错误"
                )
                view?.showResult(content)
                inputBuffer.clear()
            } else if (inputBuffer.length > 0) {
                // Example: typing 12 then + pushes 12 and empties the buffer; typing 5 then + pops
                // 12, pushes 17 and shows "17".
                if (!operandStack.isEmpty()) {
                    val sum = operandStack.pop()
                    Logger2.log(tag, "pop -> $sum")
                    try {
                        // Parsing can fail on input such as "-" alone; the exception is swallowed
                        // and the popped sum is pushed back.
                        var decimal = BigDecimal(inputBuffer.toString())
                        var result = sum.add(decimal)
                        operandStack.push(result)
                        Logger2.log(tag, "push-> $result")
                        inputBuffer.clear()
                        view?.showResult(result.toString())
                    } catch (e: Exception) {
                        operandStack.push(sum)
                    }
                } else {
                    // For the first operand, a parse failure is ignored, but the buffer is emptied
                    // either way, so the stack can stay empty.
                    try {
                        var decimal = BigDecimal(inputBuffer.toString())
                        operandStack.push(decimal)
                    } catch (e: Exception) {
                    }
                    inputBuffer.clear()
                }
            }
        } else if (v?.id == R.id.tvEqual) {
            if (errorState) {
                val content = PreferenceUtil.getStringWithDefault(
                    context,
                    Constants.contentKey,
                    "错误"
                )
                view?.showResult(content)
                inputBuffer.clear()
            } else {
                try {
                    // peek reads the total and clear then discards it, and formatThousands shows
                    // the grouped result. Example: with 17 on the stack and "3" typed, the buffer
                    // becomes "20", so further digits extend 20.
                    if (inputBuffer.length > 0) {
                        if (!operandStack.isEmpty()) {
                            val sum = operandStack.peek()
                            Logger2.log(tag, "pop -> $sum")
                            var result =
                                sum.add(BigDecimal(inputBuffer.toString()))
                            operandStack.clear()
                            inputBuffer.clear()
                            inputBuffer.append(formatThousands(StringBuilder(result.toString())))
                        } else {
                            // With no total yet, the number becomes the stack value and the buffer
                            // empties, so = here acts like a first +.
                            operandStack.push(BigDecimal(inputBuffer.toString()))
                            inputBuffer.clear()
                        }
                    }
                } catch (e: Exception) {
                }
            }

        } else if (v?.id == R.id.tvPoint) {
            // Adds at most one dot. An empty buffer becomes "0." so the dot has a leading zero,
            // and updateDisplay leaves it because it contains a dot.
            if (canInputDigit()) {
                if (!inputBuffer.contains(".")) {//没有小数点
                    if (inputBuffer.length == 0) {
                        inputBuffer.append("0.")
                    } else {
                        inputBuffer.append(".")
                    }
                    updateDisplay()
                }
            }

        } else if (v?.id == R.id.tv7) {
            // Each digit key from 0 to 9 follows this pattern: check the nine-digit limit, append
            // the digit, then refresh the display and label.
            if (canInputDigit()) {
                inputBuffer.append("7")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv8) {
            if (canInputDigit()) {
                inputBuffer.append("8")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv9) {
            if (canInputDigit()) {
                inputBuffer.append("9")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv6) {
            if (canInputDigit()) {
                inputBuffer.append("6")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv5) {
            if (canInputDigit()) {
                inputBuffer.append("5")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv4) {
            if (canInputDigit()) {
                inputBuffer.append("4")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv1) {
            if (canInputDigit()) {
                inputBuffer.append("1")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv2) {
            if (canInputDigit()) {
                inputBuffer.append("2")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv3) {
            if (canInputDigit()) {
                inputBuffer.append("3")
                updateDisplay()
            }
        } else if (v?.id == R.id.tv0) {
            if (canInputDigit()) {
                inputBuffer.append("0")
                updateDisplay()
            }
        } else if (v?.id == R.id.ivBack) {
            // The back key closes the screen through the view's finish.
            view?.finish()
        }
    }
}
