// the board page proxy: posts the board page's messages to the app
