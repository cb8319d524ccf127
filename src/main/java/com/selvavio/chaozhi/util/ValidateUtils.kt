package com.selvavio.chaozhi.util

/**
 * Checks of what the user types: mainland ID card numbers.
 */
object ValidateUtils {

    /**
     * An 18-character ID card number: 17 digits, then the check character computed from them
     * with the weights 7, 9, 10, 5, 8, 4, 2, 1, 6, 3 (mod 11 mapped to "10X98765432").
     */
    fun isIdCard(idCard: String?): Boolean {
        if (idCard == null || !Regex("^\\d{17}[\\dXx]$").matches(idCard)) return false
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        var sum = 0
        for (i in 0 until 17) {
            sum += (idCard[i] - '0') * weights[i]
        }
        return "10X98765432"[sum % 11] == idCard[17].uppercaseChar()
    }
}
